/*
 * Implementers must supply onCreate, onPause, onStop and CallExtension; onStart, onResume and
 * onDestroy default to doing nothing.
 */
package com.allatia;

/**
 * One part that answers the game's commands. JNexusInterface forwards each step of its life to
 * every listener and asks them in turn; "NOTPROCESSED" hands the command on to the next.
 */
public interface ExtensionListener {
	void onCreate(JNexusInterface activity);

	default void onStart(JNexusInterface activity) {
	}

	default void onResume(JNexusInterface activity) {
	}

	void onPause(JNexusInterface activity);

	void onStop(JNexusInterface activity);

	default void onDestroy(JNexusInterface activity) {
	}

	/**
	 * Must return a non-null answer, because JNexusInterface compares it without a null check.
	 */
	String CallExtension(Object target, String aCommand, String aData);
}
