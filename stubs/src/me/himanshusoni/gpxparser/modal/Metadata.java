/*
 * Small working replacement for gpx-parser's <metadata> model (see GPX).
 */
package me.himanshusoni.gpxparser.modal;

import java.util.Date;

/**
 * Keeps only name, description, author and time, fewer fields than the library's metadata.
 */
public class Metadata {
    private String name;
    private String desc;
    private Person author;
    private Date time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Person getAuthor() {
        return author;
    }

    public void setAuthor(Person author) {
        this.author = author;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }
}
