package com.ixmeza.adapter;

/**
 * Only the type of a field of MyDataBaseHelper; nothing reads it.
 */
public class ListTele {
}
