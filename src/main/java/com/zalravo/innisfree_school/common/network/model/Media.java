/*
 * Plain holder with public fields and no Gson annotations, so any JSON binding uses the field
 * names as keys; numeric fields default to 0.
 */
package com.zalravo.innisfree_school.common.network.model;

public class Media {
    public String id;
    public String contentType;
    public String name;
    public int width;
    public int height;
    public String resourceUri;
    public String originalName;
    public int size;
    public float duration;
    public int chunkCount;
    public String[] subFileResourceUri;
}
