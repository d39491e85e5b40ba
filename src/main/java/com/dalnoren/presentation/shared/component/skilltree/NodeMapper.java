/*
 * Converts domain skill groups and skills into a tree of display nodes, giving each node a label
 * and a drawable id derived from its SkillType. toSkillRootNode builds the root for a group and
 * converts its children with toSkillChildNode. That method calls itself on each skill's children,
 * so the whole tree is built depth first in the order getChildren returns.
 */
package com.dalnoren.presentation.shared.component.skilltree;

import android.content.Context;

import com.dalnoren.domain.entity.Skill;
import com.dalnoren.domain.entity.SkillGroup;
import com.dalnoren.domain.entity.SkillType;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.utils.Utils;

import hugo.weaving.DebugLog;

public class NodeMapper {

    /**
     * Types without a case keep the frame drawable. Several types share an icon; for example,
     * every EMOJI_FILTER variant maps to btn_filter, and EMOJI_ANIMATION uses the same drawable as
     * EMOJI_ANIMATION_JUMP.
     */
    private static int getIconForSkillType(SkillType skillType){

        int iconId = R.drawable.btn_frame_white;

        // Switching on a null enum throws a NullPointerException, so a node with no type cannot be
        // mapped.
        switch (skillType){
            case COM:iconId = R.drawable.ic_communication;break;
            case EMOJI:iconId = R.drawable.ic_realmoji;break;
            case COM_ESHOP:iconId = R.drawable.btn_eshop_white;break;
            case COM_HELPFINDER:iconId = R.drawable.btn_hf_white;break;
            case COM_LOTTERY:iconId = R.drawable.btn_lotery_white;break;
            case COM_PARTYCHAT:iconId = R.drawable.btn_partychat_white;break;
            case COM_TIMEMSG:iconId = R.drawable.btn_time_white;break;
            case COM_TRANSLATOR:iconId = R.drawable.btn_translator_white;break;
            case EMOJI_ANIMATION:iconId = R.drawable.btn_jump_white;break;
            case EMOJI_ANIMATION_FLASH:iconId = R.drawable.btn_flash_white;break;
            case EMOJI_ANIMATION_JUMP:iconId = R.drawable.btn_jump_white;break;
            case EMOJI_ANIMATION_TIMEOUT:iconId = R.drawable.btn_time_white;break;
            case EMOJI_ANIMATION_TURN:iconId = R.drawable.btn_spin_white;break;
            case EMOJI_ANIMATION_ZOOM:iconId = R.drawable.btn_zoom_white;break;
            case EMOJI_FILTER:iconId = R.drawable.btn_filter;break;
            case EMOJI_FILTER_BW:iconId = R.drawable.btn_filter;break;
            case EMOJI_FILTER_INVERT:iconId = R.drawable.btn_filter;break;
            case EMOJI_FILTER_POSTERIZE:iconId = R.drawable.btn_filter;break;
            case EMOJI_FILTER_SATURATION:iconId = R.drawable.btn_filter;break;
            case EMOJI_FILTER_SEPIA:iconId = R.drawable.btn_filter;break;
            case EMOJI_SOUND: iconId = R.drawable.btn_mic; break;
        }

        return iconId;
    }


    /**
     * COM and EMOJI get fixed labels. Any other type whose toString has no dot keeps the initial
     * placeholder string.
     */
    private static String getNameforSkillType(SkillType skillType){
        String retval = "( ͡° ͜ʖ ͡°)";

        switch (skillType){
            case COM: retval = "Communication";break;
            case EMOJI: retval = "Realmoji";break;
            default:{
                // dotted type names are shown by their last segment
                if(skillType.toString().contains(".")){
                    // The dot is escaped because split takes a regular expression, in which a bare
                    // dot matches any character; for example, "A.B" splits into {"A", "B"}.
                    String[] restednames = skillType.toString().split("\\.");
                    retval = Utils.last(restednames);
                }
            }
        }

        return retval;
    }

    @DebugLog
    public static SkillRootNode toSkillRootNode(Context context, SkillGroup sg){
        // The root is built from the group's type and minimum level, and it passes true for the
        // final flag where child nodes pass false.
        SkillRootNode rootNode = new SkillRootNode(context, getNameforSkillType(sg.getType()), getIconForSkillType(sg.getType()), sg.getMinLevel(), true);
        rootNode.setType(sg.getType());

        for(Skill skill : sg.getChildren())
        {
            // Each child is converted with its full subtree before the next sibling is added.
            rootNode.addChild(toSkillChildNode(context, skill));
        }

        return rootNode;
    }

    @DebugLog
    public static SkillChildNode toSkillChildNode(Context context, Skill s){
        // The constructor receives the negation of isUnlocked while setSelected receives
        // isUnlocked itself, so for every skill those two values are opposite.
        SkillChildNode skillChildNode = new SkillChildNode(context, getNameforSkillType(s.getType()), getIconForSkillType(s.getType()), s.getMinLevel(), !s.isUnlocked(), false);
        skillChildNode.setType(s.getType());
        skillChildNode.setSelected(s.isUnlocked());

        // The recursion goes as deep as the skill tree, ending at skills whose children collection
        // is empty.
        for(Skill skill : s.getChildren())
        {
            skillChildNode.addChild(toSkillChildNode(context, skill));
        }


        return skillChildNode;
    }



}
