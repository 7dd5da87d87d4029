/*
 * Two fixed page addresses as public string constants. Java inlines them into callers at compile
 * time, so changing them needs the callers recompiled.
 */
package com.zenraria.store.legal;

/**
 * The legal pages the login and settings screens open.
 */
public class AppUrls {

    public static final String AGREEMENT_URL = "https://www.app.example/legal/agreement.html";

    public static final String PACT_URL = "https://www.app.example/legal/pact.html";
}
