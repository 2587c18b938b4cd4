/*
 * Builds the page list of a chapter from inline script text rather than from image tags. getPages
 * finds the script holding "nextChapterLink" and the reader init call, then cuts out the nested
 * array literal that ends before the trailing boolean flag. It splits that literal into one entry
 * per page and turns each entry into a ReadPageInfo with a URL and two integers, ordered by a
 * stored preference.
 */
package com.norlavik.manhgasviewer.parse;

import android.net.Uri;
import android.util.Log;

import com.norlavik.manhgasviewer.base.MangaReaderApp;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.nodes.DataNode;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ParsePages extends ParseBase {

    public ParsePages(Document loadedPage) {
        super(loadedPage);
    }

    public List<ReadPageInfo> getPages() {
        Elements ratingScripts = document.getElementsByTag("script");
        List<ReadPageInfo> imagesUrl = new ArrayList<ReadPageInfo>();

        for (Element rs : ratingScripts) {
            for (DataNode dn : rs.dataNodes()) {
                String wholeData = dn.getWholeData();
                if (dn.getWholeData().contains("nextChapterLink")) {
                    String fuckingRawPages;
                    // Marker names are tried in this order, and a script holding none of them is
                    // skipped.
                    int lowBorder = wholeData.indexOf("rm_h.readerDoInit");
                    if (lowBorder == -1)
                        lowBorder = wholeData.indexOf("rm_h.init");
                    if(lowBorder == -1)
                        lowBorder = wholeData.indexOf("rm_h.initReader");
                    if(lowBorder == -1)
                        lowBorder = wholeData.indexOf("rm_h.readerInit");
                    if (lowBorder == -1)
                        continue;

                    // The array ends before the last "false, [" or, failing that, the last "true,
                    // [".
                    int upperBorder = wholeData.lastIndexOf("false, [");
                    if (upperBorder < 0)
                        upperBorder = wholeData.lastIndexOf("true, [");

                    String bigSplittedArrOfPagesXd = wholeData.substring(lowBorder, upperBorder);
                    int lowBorderF = bigSplittedArrOfPagesXd.indexOf("[[");
                    int upperBorderF = bigSplittedArrOfPagesXd.lastIndexOf(']');

                    // E.g. "[['h/','',"a.jpg",800,1200],['h/','',"b.jpg",800,1200]]" becomes
                    // "['h/','',"a.jpg",800,1200],['h/','',"b.jpg",800,1200]". Splitting on "],"
                    // then gives one entry per page, and the steps below strip each entry's
                    // leftover brackets.
                    fuckingRawPages = bigSplittedArrOfPagesXd.substring(lowBorderF + 1, upperBorderF);
                    String[] splittedRawPreURls = fuckingRawPages.split("],");
                    for (String preLinkXd : splittedRawPreURls) {
                        String noMoreBrackets = preLinkXd.trim();
                        noMoreBrackets = StringUtils.replaceOnce(noMoreBrackets, "[", "");
                        noMoreBrackets = StringUtils.removeEnd(noMoreBrackets, "]");

                        // Splitting on commas needs at least three fields per entry.
                        String[] splittedUrlParts = noMoreBrackets.split(",");

                        // arg 0 is the server part of the url, arg 2 is the image path
                        String part3 = splittedUrlParts[0].replace("'", "");
                        String part4 = splittedUrlParts[2].replace("\"", "");

                        int[] sizeMeasure = new int[]{-999, -999};

                        // A field containing "http:" or "https:" overrides the server part, and
                        // one naming an image type overrides the path; the last match wins.
                        for(String larg : splittedUrlParts) {
                            if(larg.contains("http:") || larg.contains("https:"))
                                part3 = larg.replace("'", "").replace("\"", "");

                            if(larg.contains("auto") || larg.contains("png") || larg.contains("jpg") || larg.contains("jpeg") || larg.contains("gif"))
                                part4 = larg.replace("'", "").replace("\"", "");

                            // The first integer field fills slot 0 and the last fills slot 1, e.g.
                            // 800 and 1200. Non-numeric fields throw and are logged, and with no
                            // integers both slots stay -999.
                            try{
                                if(sizeMeasure[0] == -999)
                                    sizeMeasure[0] = Integer.parseInt(larg);
                                sizeMeasure[1] = Integer.parseInt(larg);
                            }catch (Exception e) {
                                Log.d("exc float width", e.toString());
                            }
                        }

                        String finalUrl = part3 + part4;
                        Log.i("PARSE_PAGES", "Part1  " + part3 + "  Part2  " + part4 + "  Final:  " + finalUrl);
                        boolean useWidthHeightOrder = MangaReaderApp.getInstance().getSharedPreferncesManager().getWidthHeightOrderForRead();
                        Log.d("page parse", "useWidthHeightOrder " + useWidthHeightOrder);
                        Log.d("page parse", "measure[0] " + sizeMeasure[0] + "    measure[1] " + sizeMeasure[1]);

                        // When the preference is set, slot 1 is passed before slot 0.
                        final ReadPageInfo pageInfo = useWidthHeightOrder ? new ReadPageInfo(Uri.parse(removeOneWayQueryParams(finalUrl)), sizeMeasure[1], sizeMeasure[0]): new ReadPageInfo(Uri.parse(removeOneWayQueryParams(finalUrl)), sizeMeasure[0], sizeMeasure[1]);

                        imagesUrl.add(pageInfo);
                    }
                }
            }
        }

        return imagesUrl;
    }

    private String replaceOneWayToOtherServer(String inputHttps, String newServer) {
        if(inputHttps.contains("one-way.work"))
            return inputHttps.replace("one-way.work", newServer);
        else
            return inputHttps;
    }

    /**
     * Cuts the query from URLs on that host; a URL without "?" makes substring throw, and the
     * catch returns it unchanged.
     */
    private String removeOneWayQueryParams(String imgUrl) {
        try {
            return imgUrl.contains("one-way.work") ? imgUrl.substring(0, imgUrl.indexOf("?")) : imgUrl;
        }catch (Exception e) {
            e.printStackTrace();
            return imgUrl;
        }
    }

    private String replaceToHttps(String inputHttp) {
        return StringUtils.replaceOnce(inputHttp, "http", "https");
    }
}
