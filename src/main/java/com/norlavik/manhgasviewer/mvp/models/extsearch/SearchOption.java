package com.norlavik.manhgasviewer.mvp.models.extsearch;

/**
 * One option of the extended search (a genre, category or filter). A tap cycles it through
 * none, include and exclude.
 */
public class SearchOption implements Cloneable {

    public enum SearchOptionType {
        NONE,
        GENRE,
        CATEGORY,
        FILTER
    }

    private String name;
    private String id;
    private boolean include;
    private boolean exclude;
    private SearchOptionType searchOptionGroupType = SearchOptionType.NONE;

    public SearchOption(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public boolean isInclude() {
        return include;
    }

    public void setInclude(boolean include) {
        this.include = include;
    }

    public boolean isExclude() {
        return exclude;
    }

    public void setExclude(boolean exclude) {
        this.exclude = exclude;
    }

    /** The value sent with the option's id in a site's search form: "in", "ex" or "". */
    public String getValue() {
        return include ? "in" : exclude ? "ex" : "";
    }

    public SearchOptionType getSearchOptionGroupType() {
        return searchOptionGroupType;
    }

    public void setSearchOptionGroupType(SearchOptionType searchOptionGroupType) {
        this.searchOptionGroupType = searchOptionGroupType;
    }

    @Override
    public SearchOption clone() {
        try {
            return (SearchOption) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
