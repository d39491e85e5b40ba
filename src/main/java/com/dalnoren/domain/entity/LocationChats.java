/*
 * Pairs a page of location chats with Pagination's paging state; the list is null until set.
 */
package com.dalnoren.domain.entity;

import java.util.List;

public class LocationChats extends Pagination {
    List<LocationChat> locationChats;

    public List<LocationChat> getLocationChats() {
        return locationChats;
    }

    public void setLocationChats(List<LocationChat> locationChats) {
        this.locationChats = locationChats;
    }
}
