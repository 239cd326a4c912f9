/*
 * Public string constants naming two token-registration states, shared as keys across the app.
 */
package com.zalravo.innisfree_school.fcm;

public class GCMPreferences {
	public static final String REGISTRATION_COMPLETE = "registrationComplete";
	public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";

}
