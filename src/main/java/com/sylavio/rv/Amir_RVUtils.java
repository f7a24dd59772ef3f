package com.sylavio.rv;

/** Returned by Amir_RecyclerView.getUtils; the app calls nothing on it. */
public class Amir_RVUtils {
}
