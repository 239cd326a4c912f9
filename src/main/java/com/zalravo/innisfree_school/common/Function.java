/*
 * Static helpers that turn JSON text into DynamicValueObject maps and ListChunk lists, reshape
 * those lists in place, and turn a DynamicValueObject back into request parameters, either as JSON
 * text or as key=value pairs joined by &. goNetwork runs a NetWorkTask and blocks until its string
 * result arrives. Every JSON value is stored in its string form through optString, so numbers and
 * nested objects come out as text, and the four-argument columnChange depends on this to parse a
 * nested object a second time. Parse failures are printed, and the method then returns an empty
 * object or list, or null from the String-returning helpers.
 */
package com.zalravo.innisfree_school.common;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import com.zalravo.innisfree_school.common.Http.NetWorkTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Function {
    /**
     * Copies every top-level key of a JSON object into a new DynamicValueObject; if the text is
     * not a JSON object, the empty object is returned.
     */
    public static DynamicValueObject DynamicValueObjectJson(String strJson) {
        DynamicValueObject dvo = new DynamicValueObject();                  // 데이터를 담아 리턴할 DynamicValueObject
        try {
            JSONObject jsonObject = new JSONObject(strJson);            // 문자열로 들어온 String 데이터를 JSONObject로 변환

            Iterator keys = jsonObject.keys();

            while (keys.hasNext()) {
                String key = keys.next().toString();
                // optString turns every value into text, so {"n":5,"o":{"a":1}} stores "5" and the
                // nested object's JSON text.
                dvo.addValue(key, jsonObject.optString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dvo;
    }


    /**
     * Same as the one-argument form, but reads the object stored under addTitle; if that key is
     * missing or not an object, nothing is copied.
     */
    public static DynamicValueObject DynamicValueObjectJson(String strJson, String addTitle) {
        DynamicValueObject dvo = new DynamicValueObject();                  // 데이터를 담아 리턴할 DynamicValueObject
        try {
            JSONObject jsonOBJ = new JSONObject(strJson);
            JSONObject jsonObject = jsonOBJ.getJSONObject(addTitle);

            Iterator keys = jsonObject.keys();

            while (keys.hasNext()) {
                String key = keys.next().toString();
                dvo.addValue(key, jsonObject.optString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dvo;
    }


    /**
     * Reads the array under addTitle and builds one DynamicValueObject per element, in array
     * order.
     */
    public static ListChunk DynamicValueObjectJsonArray(String strJson, String addTitle) {
        ListChunk innerList = new ListChunk();

        try {

            JSONObject result = new JSONObject(strJson);
            JSONArray dataArr = result.getJSONArray(addTitle);

            Iterator keys;
            String key;

            for(int i = 0; i < dataArr.length(); i++)
            {
                // If an element is not an object, getJSONObject throws here and the loop stops, so
                // the list keeps only the elements converted before it.
                JSONObject jsonObject = dataArr.getJSONObject(i);
                keys = jsonObject.keys();

                DynamicValueObject innerDvo = new DynamicValueObject();

                while (keys.hasNext()) {
                    key = keys.next().toString();
                    innerDvo.addValue(key, jsonObject.optString(key));
                }

                innerList.add(innerDvo);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return innerList;
    }

    /**
     * Returns the value under addTitle as a string, or null when the text does not parse or the
     * key is absent.
     */
    public static String JSONObjectString(String strJson, String addTitle) {
        String result = null;

        try {
            JSONObject jsonObject = new JSONObject(strJson);
            result = jsonObject.getString(addTitle);

            return result;
        } catch(JSONException e) {
            e.printStackTrace();

            return result;
        }
    }

    /**
     * Like DynamicValueObjectJsonArray, but the whole input text must itself be a JSON array.
     */
    public static ListChunk ListChunkJson(String strJson) {
        ListChunk innerList = new ListChunk();

        try {
            JSONArray jsonObjectObj = new JSONArray(strJson);

            Iterator keys;
            String key;

            for(int i = 0; i < jsonObjectObj.length(); i++)
            {
                JSONObject jsonObject = jsonObjectObj.getJSONObject(i);
                keys = jsonObject.keys();

                DynamicValueObject innerDvo = new DynamicValueObject();

                while (keys.hasNext()) {
                    key = keys.next().toString();
                    innerDvo.addValue(key, jsonObject.optString(key));
                }

                innerList.add(innerDvo);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return innerList;
    }

    /**
     * Writes the same key and value into every element and returns the same list instance, which
     * has been changed in place.
     */
    public static ListChunk addDynamicValue(ListChunk insertDVO, String callKey, String insertValue) {
        int innerLength = insertDVO.size();

        for (int i = 0; i < innerLength; i++) {
            DynamicValueObject dvo = insertDVO.getDVO(i);
            dvo.addValue(callKey, insertValue);
        }

        return insertDVO;
    }

    public static ListChunk columnChange(ListChunk changeDVO, String beforeKey, String afterKey) {
        int innerLength = changeDVO.size();

        for (int i = 0; i < innerLength; i++) {
            DynamicValueObject beforeDvo = changeDVO.getDVO(i);

            // Copies the value under afterKey and leaves beforeKey in place, so both keys exist
            // afterwards.
            beforeDvo.addValue(afterKey, beforeDvo.getString(beforeKey));
        }

        return changeDVO;
    }

    public static ListChunk columnChange(ListChunk changeDVO, String beforeKey, String afterKey, String innerKey) {
        int innerLength = changeDVO.size();

        for (int i = 0; i < innerLength; i++) {
            DynamicValueObject beforeDvo = changeDVO.getDVO(i);

            // The value under beforeKey is read as JSON text, for example {"name":"A"} with
            // innerKey "name" stores "A" under afterKey; a value that does not parse stores null.
            beforeDvo.addValue(afterKey, JSONObjectString(beforeDvo.getString(beforeKey), innerKey));
        }

        return changeDVO;
    }

    /**
     * Each getToken overload passes its argument straight to Preference.INSTANCE.getToken; Java
     * picks the overload by the argument's static type.
     */
    public static String getToken(Activity innerActivity) {
        return Preference.INSTANCE.getToken(innerActivity);
    }

    public static String getToken(AppCompatActivity innerActivity) {
        return Preference.INSTANCE.getToken(innerActivity);
    }

    public static String getToken(Context innerContext) {
        return Preference.INSTANCE.getToken(innerContext);
    }

    // 네트워크 통신
    public static String goNetwork(String url, String parameter, int type) {
        String result = null;
        AsyncTask<Void, Void, String> task = new NetWorkTask(url, parameter, type);

        try {
            // get() blocks the calling thread until the task finishes; on interruption or a task
            // failure the result stays null.
            result = task.execute().get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Same as the three-argument form, but also hands the Context to the task.
     */
    public static String goNetwork(String url, String parameter, int type, Context inContext) {
        String result = null;
        AsyncTask<Void, Void, String> task = new NetWorkTask(url, parameter, type, inContext);

        try {
            result = task.execute().get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        return result;
    }

    // 파라미터 전달을 위해, DVO를 JSON형태로 바꿔주는 메소드
    public static String makeParam(DynamicValueObject dvo) {
        String result = null;

        try {
            JSONObject jObject = new JSONObject();
            // Keys are copied to a list first so each one can be read back by index.
            List<String> list = new ArrayList<>(dvo.keySet());

            int temp = list.size();
            for (int i = 0; i < temp; i++) {
                // A null value is sent as an empty string rather than dropped.
                String it = dvo.get(list.get(i)) != null ? dvo.get(list.get(i)).toString() : "";
                jObject.put(list.get(i), it);
            }

            result = jObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Builds "a=1&b=2" from keys a and b, in keySet order; a null dvo gives an empty string.
     */
    public static String parsingString(DynamicValueObject dvo){
        StringBuffer sb = new StringBuffer();
        if(dvo != null){
            try{
                List<String> list = new ArrayList<String>(dvo.keySet());
                for(int i = 0; i < list.size(); i++){
                    sb.append(list.get(i));
                    sb.append("=");
                    sb.append(dvo.getString(list.get(i), ""));
                    // Skipping the separator after the last key keeps a trailing & off the result.
                    if(i != list.size() - 1){
                        sb.append("&");
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
}
