/*
 * Holds the plots of a reply as a list of Room; getRooms returns null when no list was set.
 */
package com.dorsavio.agriculture.ground.bean;

import java.util.List;

public class InfoGround {

    private List<Room> rooms;

    public List<Room> getRooms() {
        return rooms;
    }
}
