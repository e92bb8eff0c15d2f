package com.jalrania.Man.photoeditor;

/** One sticker of the server list. thumb is the full address of its thumbnail. */
public class Movie {
    private final int id;
    private final String name;
    private final String image;
    private final String thumb;

    public Movie(int id, String name, String image, String thumb) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.thumb = thumb;
    }

    public String getThumb() {
        return thumb;
    }
}
