/*
 * Holds a title's full details. Rating and favourite count are each kept twice, as the raw text
 * and as a parsed number that falls back to 0. The Builder creates one instance up front, every
 * with call changes that same instance, and build returns it. So build called twice gives the same
 * object, and with calls made after build still change it. isAllowed starts true, and only
 * withGenres(String) given null clears it.
 */
package com.norlavik.manhgasviewer.mvp.models;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MangaFullDescription {

    /**
     * MangaShortInfo parcels a comic type as its ordinal, so reordering or inserting constants
     * changes what stored values decode to.
     */
    public enum ComicType { NONE, ENKMA, COMICS, MANHVA, MANHUA, MANGA }

    public ComicType getComicType() {
        return comicType;
    }

    public void setComicType(ComicType comicType) {
        this.comicType = comicType;
    }

    public String getComicTypeStr() {
        return comicTypeStr;
    }

    public void setComicTypeStr(String comicTypeStr) {
        this.comicTypeStr = comicTypeStr;
    }

    private ComicType comicType;
    private String comicTypeStr;

    public String getEngTitleName() {
        return engTitleName;
    }

    public void setEngTitleName(String engTitleName) {
        this.engTitleName = engTitleName;
    }

    private String engTitleName = "";

    public List<String> getListGenres() {
        return listGenres;
    }

    /**
     * Private, so only the Builder's genre methods replace the list. The getter returns the live
     * list, not a copy.
     */
    private void setListGenres(List<String> listGenres) {
        this.listGenres = listGenres;
    }

    private List<String> listGenres;

    public String getFullTitleName() {
        return fullTitleName;
    }

    public void setFullTitleName(String fullTitleName) {
        this.fullTitleName = fullTitleName;
    }

    private String fullTitleName;

    public String getTitleRatingStr() {
        return titleRatingStr;
    }

    public void setTitleRatingStr(String titleRatingStr) {
        this.titleRatingStr = titleRatingStr;
    }

    private String titleRatingStr;

    public float getTitleRating() {
        return titleRating;
    }

    public void setTitleRating(float titleRating) {
        this.titleRating = titleRating;
    }

    private float titleRating;

    public String getTitleYearStr() {
        return titleYearStr;
    }

    public void setTitleYearStr(String titleYearStr) {
        this.titleYearStr = titleYearStr;
    }

    private String titleYearStr;

    public String getTitleTomesStr() {
        return titleTomesStr;
    }

    public void setTitleTomesStr(String titleTomesStr) {
        this.titleTomesStr = titleTomesStr;
    }

    private String titleTomesStr;

    public String getTitleGenres() {
        return titleGenres;
    }

    public void setTitleGenres(String titleGenres) {
        this.titleGenres = titleGenres;
    }

    private String titleGenres;

    public String getTitleFavCountStr() {
        return titleFavCountStr;
    }

    public void setTitleFavCountStr(String titleFavCountStr) {
        this.titleFavCountStr = titleFavCountStr;
    }

    private String titleFavCountStr;

    public int getTitleFavCount() {
        return titleFavCount;
    }

    public void setTitleFavCount(int titleFavCount) {
        this.titleFavCount = titleFavCount;
    }

    private int titleFavCount;

    public String getFullDescription() {
        return fullDescription;
    }

    public void setFullDescription(String fullDescription) {
        this.fullDescription = fullDescription;
    }

    private String fullDescription;

    public ArrayList<MangaShortInfo> getSameTitles() {
        return sameTitles;
    }

    public void setSameTitles(ArrayList<MangaShortInfo> sameTitles) {
        this.sameTitles = sameTitles;
    }

    private ArrayList<MangaShortInfo> sameTitles;

    public boolean isAllowed() {
        return isAllowed;
    }

    public void setAllowed(boolean allowed) {
        isAllowed = allowed;
    }

    private boolean isAllowed;

    public MangaFullDescription() {
        isAllowed = true;
    }

    public static class Builder {
        private MangaFullDescription mangaFullDescription;

        public Builder() {
            mangaFullDescription = new MangaFullDescription();
        }

        public Builder withName(String titleName) {
            mangaFullDescription.setFullTitleName(titleName);
            return this;
        }

        /**
         * Keeps the raw text and also parses it. For example, "7.5" gives 7.5, while null or
         * non-numeric text makes Float.valueOf throw, and the rating falls back to 0.
         */
        public Builder withRating(String titleRating) {
            mangaFullDescription.setTitleRatingStr(titleRating);
            try {
                mangaFullDescription.setTitleRating(Float.valueOf(titleRating));
            } catch (Exception e) {
                mangaFullDescription.setTitleRating(0F);
            }
            return this;
        }

        /**
         * Formats the value to at most two decimals and divides the rating by the divider. For
         * example, s "8.456" with divider 2 gives "8.46" and about 4.228. On a parse failure the
         * rating text is left untouched and the rating becomes 0. A divider of 0 yields an
         * infinite or NaN rating, because float division does not throw.
         */
        public Builder withRating(String s, float devider) {
            try {
                DecimalFormat df = new DecimalFormat("#.##");
                float x = Float.valueOf(s);
                mangaFullDescription.setTitleRatingStr(df.format(x));
                mangaFullDescription.setTitleRating(x/devider);
            } catch (Exception e) {
                mangaFullDescription.setTitleRating(0F);
            }
            return this;
        }

        public Builder withYear(String titleRating) {
            mangaFullDescription.setTitleYearStr(titleRating);
            return this;
        }

        public Builder withTomes(String titleYear) {
            mangaFullDescription.setTitleTomesStr(titleYear);
            return this;
        }

        /**
         * With null, the name keeps its empty-string default.
         */
        public Builder withEngName(String engName) {
            if (engName != null) {
                mangaFullDescription.setEngTitleName(engName);
            }
            return this;
        }

        /**
         * Removes every "...", then splits on commas if there are any, else on spaces, else keeps
         * one item. Items are not trimmed, so "Action, Drama" gives "Action" and " Drama". With
         * null, a fixed placeholder string is split into two entries and isAllowed becomes false.
         */
        public Builder withGenres(String genres) {
            // Each call starts from a fresh list, replacing any genres set earlier.
            mangaFullDescription.setListGenres(new ArrayList<String>());

            if (genres != null) {
                if (genres.contains("..."))
                    mangaFullDescription.setTitleGenres(genres.replace("...", ""));
                else
                    mangaFullDescription.setTitleGenres(genres);

                String divider = "";
                if (mangaFullDescription.getTitleGenres().contains(","))
                    divider = ",";
                else if (mangaFullDescription.getTitleGenres().contains(" "))
                    divider = " ";

                String[] genresArray;
                if (divider.length() > 0) {
                    genresArray = mangaFullDescription.getTitleGenres().split(divider);
                } else {
                    genresArray = new String[] { mangaFullDescription.getTitleGenres() };
                }

                mangaFullDescription.getListGenres().addAll(Arrays.asList(genresArray));
            } else {

                mangaFullDescription.setTitleGenres("[пусто], [пусто]");
                String[] genresArray;

                genresArray = mangaFullDescription.getTitleGenres().split(",");


                mangaFullDescription.getListGenres().addAll(Arrays.asList(genresArray));
                mangaFullDescription.setAllowed(false);
            }
            return this;
        }

        /**
         * Copies the given items into a fresh list but leaves titleGenres and isAllowed as they
         * were. A null list makes addAll throw.
         */
        public Builder withGenres(List<String> genresList) {
            mangaFullDescription.setListGenres(new ArrayList<String>());
            mangaFullDescription.getListGenres().addAll(genresList);
            return this;
        }

        /**
         * Text that Integer.parseInt rejects, such as "1 234" or null, gives a count of 0 while
         * the raw text is still kept.
         */
        public Builder withFavCount(String favcountstr) {
            mangaFullDescription.setTitleFavCountStr(favcountstr);

            int favCountInt = 0;
            try {
                favCountInt = Integer.parseInt(favcountstr);
                mangaFullDescription.setTitleFavCount(favCountInt);
            } catch (Exception e) {
                mangaFullDescription.setTitleFavCount(0);
            }

            return this;
        }

        public Builder withDescription(String fullDescription) {
            mangaFullDescription.setFullDescription(fullDescription);
            return this;
        }

        public Builder withSameTitles(ArrayList<MangaShortInfo> sameTitles) {
            mangaFullDescription.setSameTitles(sameTitles);
            return this;
        }

        /**
         * Stores the enum together with its display text. A null type throws when the switch reads
         * it.
         */
        public Builder withComicType(ComicType type) {
            mangaFullDescription.setComicType(type);

            switch (type) {
                case ENKMA:
                    mangaFullDescription.setComicTypeStr("Ёнкома");
                    break;
                case COMICS:
                    mangaFullDescription.setComicTypeStr("Комикс");
                    break;
                case MANHVA:
                    mangaFullDescription.setComicTypeStr("Манхва");
                    break;
                case MANHUA:
                    mangaFullDescription.setComicTypeStr("Маньхуа");
                    break;
                case MANGA:
                    mangaFullDescription.setComicTypeStr("Манга");
                    break;
                case NONE:
                    mangaFullDescription.setComicTypeStr("[NONE]");
                    break;
            }
            return this;
        }

        public MangaFullDescription build() {
            return mangaFullDescription;
        }
    }
}
