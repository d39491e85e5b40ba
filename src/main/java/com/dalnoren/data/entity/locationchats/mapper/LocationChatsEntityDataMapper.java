/*
 * Maps parsed location-chat responses into domain LocationChat objects. The list overload copies
 * the pagination, then converts each entry in order through the single-entry overload. That
 * overload copies uuid, coordinates, radius, title and type, and hands the nested thread data to
 * the injected ThreadsEntityDataMapper. The wrapper overload only unwraps its data block, so all
 * three paths end in the same per-entry conversion.
 */
package com.dalnoren.data.entity.locationchats.mapper;

import com.dalnoren.data.entity.locationchats.LocationChatEntity;
import com.dalnoren.data.entity.locationchats.LocationChatsEntity;
import com.dalnoren.data.entity.thread.mapper.ThreadsEntityDataMapper;
import com.dalnoren.domain.entity.LocationChat;
import com.dalnoren.domain.entity.LocationChats;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LocationChatsEntityDataMapper {

    private final ThreadsEntityDataMapper threadsEntityDataMapper;

    @Inject
    public LocationChatsEntityDataMapper(ThreadsEntityDataMapper threadsEntityDataMapper) {
        this.threadsEntityDataMapper = threadsEntityDataMapper;
    }

    /**
     * Example: a response at page 2 of 5 with three entries yields LocationChats with currentPage
     * 2, totalPages 5 and three chats in response order.
     */
    public LocationChats transform(LocationChatsEntity locationChatsEntity) {
        LocationChats locationChats = new LocationChats();
        locationChats.setCurrentPage(locationChatsEntity.getMeta().getPagination().getCurrent_page());
        locationChats.setTotalPages(locationChatsEntity.getMeta().getPagination().getTotal_pages());

        List<LocationChat> chats = new ArrayList<>();
        for (LocationChatEntity.Data data : locationChatsEntity.getData()) {
            chats.add(transform(data));
        }

        locationChats.setLocationChats(chats);
        return locationChats;
    }

    public LocationChat transform(LocationChatEntity.Data locationChatsEntityData) {
        LocationChat locationChat = new LocationChat();

        locationChat.setUuid(locationChatsEntityData.getUuid());
        locationChat.setLatitude(locationChatsEntityData.getLat());
        locationChat.setLongitude(locationChatsEntityData.getLng());
        locationChat.setRadius(locationChatsEntityData.getRadius());
        locationChat.setTitle(locationChatsEntityData.getTitle());
        locationChat.setType(locationChatsEntityData.getType());

        // Requires the thread block to be present, since getThread() is dereferenced directly
        // before its data goes to the thread mapper.
        locationChat.setThread(threadsEntityDataMapper.transform(locationChatsEntityData.getThread().getData()));

        return locationChat;

    }

    public LocationChat transform(LocationChatEntity locationChatEntity) {
        return transform(locationChatEntity.getData());
    }

}
