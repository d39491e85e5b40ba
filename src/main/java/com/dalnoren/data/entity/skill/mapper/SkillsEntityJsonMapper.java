/*
 * Parses skill JSON into either a single SkillEntity or a SkillsEntity collection, using one
 * default Gson instance held by this singleton.
 */
package com.dalnoren.data.entity.skill.mapper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dalnoren.data.entity.skill.SkillEntity;
import com.dalnoren.data.entity.skill.SkillsEntity;

import hugo.weaving.DebugLog;

import java.lang.reflect.Type;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SkillsEntityJsonMapper {

    private final Gson gson;

    @Inject
    public SkillsEntityJsonMapper() {
        this.gson = new Gson();
    }

    @DebugLog
    public SkillEntity transformSkillEntity(String skillJsonResponse) throws JsonSyntaxException {
        // TypeToken captures the target type; for these non-generic classes it resolves to the
        // same type as the class literal.
        final Type skillEntityType = new TypeToken<SkillEntity>() {}.getType();
        return this.gson.fromJson(skillJsonResponse, skillEntityType);
    }

    @DebugLog
    public SkillsEntity transformSkillEntityCollection(String skillListJsonResponse) throws JsonSyntaxException {
        final Type entityType = new TypeToken<SkillsEntity>() {}.getType();
        return this.gson.fromJson(skillListJsonResponse, entityType);
    }

}
