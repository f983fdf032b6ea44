/*
 * Holds one school as an id and a display name, both fixed at construction.
 */
package co.alrorex.comm.api.bean;

/**
 * 学校
 */
public class School {
    private String id;
    private String name;

    public School(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
