package com.exxammpea.a1;

/** Binding variable ids of the app's layouts; they declare no variables, so only {@code _all}. */
public class BR {
    public static final int _all = 0;
}
