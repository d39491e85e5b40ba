/*
 * Copies each field of an XpAddedEntity payload one to one into a new domain XpAdded, mapping
 * snake_case getters to camelCase setters.
 */
package com.dalnoren.data.entity.event.mapper;

import com.dalnoren.data.entity.event.XpAddedEntity;
import com.dalnoren.domain.entity.XpAdded;

/**
 * Transforms a {@link XpAddedEntity} into a {@link XpAdded} Object
 */
public class EventDataMapper {

    /**
     * Both the entity and its data must be non-null, since every copy line calls getData() and
     * dereferences the result.
     */
    public static XpAdded transform(XpAddedEntity entity){

        XpAdded report = new XpAdded();

        report.setCurrentLevel(entity.getData().getCurrent_level());
        report.setCurrentXp(entity.getData().getCurrent_xp());
        report.setCurrentLevelXp(entity.getData().getCurrent_level_xp());
        report.setNextLevel(entity.getData().getNext_level());
        report.setNextLevelXp(entity.getData().getNext_level_xp());
        report.setXpAdded(entity.getData().getXp_added());
        report.setNewLevel(entity.getData().getNew_level());

        return report;
    }
}
