package com.dalnoren.data.entity.skill;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The skill tree under "data": top-level groups, each with its skills as children.
 */
public class SkillsEntity {

    @SerializedName("data")
    private List<SkillEntity> data;

    public List<SkillEntity> getData() {
        return data;
    }
}
