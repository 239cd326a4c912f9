package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/** The stand-in server's endpoint for push messages: each member's push token. */
final class Push {
    private Push() {
    }

    static void register(StandInServer s) {
        // the latest token each member's app sent, by userId
        s.data.add("pushTokens", new JsonObject());
        s.route("PUT", "/membership/member/push", c -> {
            JsonElement token = c.json().get("token");
            if (token == null || !token.isJsonPrimitive() || token.getAsString().isEmpty()) {
                return s.error(400, 400, "token is required");
            }
            s.data.getAsJsonObject("pushTokens").add(c.member.get("userId").getAsString(), token);
            return s.ok(JsonNull.INSTANCE);
        });
    }
}
