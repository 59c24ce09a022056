/*
 * Small working replacement for gpx-parser's <author> model (see GPX).
 */
package me.himanshusoni.gpxparser.modal;

public class Person {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
