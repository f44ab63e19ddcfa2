package com.dorririx.birthdaysongwithname;

/**
 * One song of the song server's list: its name, its address and the address of its image.
 */
public class mVideo {
    private String name;
    private String url;
    private String image;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }
}
