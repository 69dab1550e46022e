/*
 * Mutable data holder for one category: its numeric id and name.
 */
package com.telvomex.bihu.model;

public class Category {
    public int id;
    public String name;
}
