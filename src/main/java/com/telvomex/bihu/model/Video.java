/*
 * Holds one video: string id, title, ytcode and numeric category id.
 */
package com.telvomex.bihu.model;

public class Video {
    public String id;
    public String title;
    public String ytcode;
    public int categoryid;
}
