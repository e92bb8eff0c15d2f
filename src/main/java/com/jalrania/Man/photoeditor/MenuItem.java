/*
 * Immutable holder for one server category. The constructor sets id, name, image and thumb once,
 * and the tests recognize these entries by type.
 */
package com.jalrania.Man.photoeditor;

/** One sticker category of the server list. */
public class MenuItem {
    private final int id;
    private final String name;
    private final String image;
    private final String thumb;

    public MenuItem(int id, String name, String image, String thumb) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.thumb = thumb;
    }
}
