/*
 * Groups named search options under a title and carries one option type that it pushes down to its
 * member options. The type is copied onto options only when setSearchOptionGroupType runs, so the
 * group should be filled before its type is set.
 */
package com.norlavik.manhgasviewer.mvp.models.extsearch;

import java.util.ArrayList;
import java.util.List;

public class SearchOptionsGroup {
    private String groupName;
    private SearchOption.SearchOptionType searchOptionGroupType;
    private List<SearchOption> options;

    public SearchOptionsGroup(String groupName, List<SearchOption> options) {
        this.groupName = groupName;
        this.options = options;
    }

    public SearchOptionsGroup(String groupName) {
        this.groupName = groupName;
        options = new ArrayList<>();
    }

    public void addSearchOption(SearchOption option){
        options.add(option);
    }

    public SearchOption.SearchOptionType getSearchOptionGroupType() {
        return searchOptionGroupType;
    }

    /**
     * Copies the type onto every option in the list at this moment; an option added later is not
     * touched by this call.
     */
    public void setSearchOptionGroupType(SearchOption.SearchOptionType searchOptionGroupType) {
        this.searchOptionGroupType = searchOptionGroupType;
        for(SearchOption option : options){
            option.setSearchOptionGroupType(searchOptionGroupType);
        }
    }

    public void clearOptions(){
        options.clear();
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<SearchOption> getOptions() {
        return options;
    }

    /**
     * Replacing the list does not reapply the stored group type to the new options.
     */
    public void setOptions(List<SearchOption> options) {
        this.options = options;
    }
}
