/*
 * A mutable holder for one settings-list entry: its group and own SettingCategory, an int hint,
 * and flags for whether it ends a category and whether it is disabled. Each field has a plain
 * setter and getter with no checks, so nulls and any int pass through unchanged.
 */
package kr.co.dalritec.blackcam.item;

import net.dalritec.hids.BlackCamPacketSetting.SettingCategory;

public class CategoryItem {
    SettingCategory groupCategory;
    SettingCategory category;
    int hint;

    boolean isEndCategory;
    boolean isDisabled;

    /**
     * All five values must be supplied at construction, since there is no no-argument constructor.
     */
    public CategoryItem(
            SettingCategory groupCategory,
            SettingCategory category,
            int hint,
            boolean isEndCategory,
            boolean isDisabled) {
        this.groupCategory = groupCategory;
        this.category = category;
        this.hint = hint;
        this.isEndCategory = isEndCategory;
        this.isDisabled = isDisabled;
    }


    public void setGroupCategory(SettingCategory groupCategory) {
        this.groupCategory = groupCategory;
    }

    public void setCategory(SettingCategory category) {
        this.category = category;
    }

    public void setHint(int hint) {
        this.hint = hint;
    }

    public void setIsEndCategory(boolean isEndCategory) {
        this.isEndCategory = isEndCategory;
    }

    public void setIsDisabled(boolean isDisabled) {
        this.isDisabled = isDisabled;
    }

    public SettingCategory getGroupCategory() {
        return groupCategory;
    }

    public SettingCategory getCategory() {
        return category;
    }

    public int getHint() {
        return hint;
    }

    /**
     * The boolean getters use a getIs prefix rather than the usual isX form.
     */
    public boolean getIsEndCategory() {
        return isEndCategory;
    }

    public boolean getIsDisabled() {
        return isDisabled;
    }



}
