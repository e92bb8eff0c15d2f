/*
 * An empty public class in the adapter subpackage, with no members.
 */
package com.jalrania.Man.photoeditor.adapter;

public class oflinStickerMaincat {
}
