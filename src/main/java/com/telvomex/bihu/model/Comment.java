/*
 * Holds one comment's text and the user id stored with it.
 */
package com.telvomex.bihu.model;

public class Comment {
    public String userid;
    public String comment;
}
