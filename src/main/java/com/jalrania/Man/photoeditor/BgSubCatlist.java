/*
 * An empty public class in the photoeditor package, with no members.
 */
package com.jalrania.Man.photoeditor;

public class BgSubCatlist {
}
