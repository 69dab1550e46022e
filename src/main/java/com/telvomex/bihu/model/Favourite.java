/*
 * Holds a favourite flag and a list of videos in one response.
 */
package com.telvomex.bihu.model;

import java.util.ArrayList;

public class Favourite {
    public boolean isFavourite;
    public ArrayList<Video> videos;
}
