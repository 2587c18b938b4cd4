/*
 * Reads the first translator link from a page held in document and returns its visible text and
 * absolute address as a TranslatorsInfo, or null when the page has no element with class
 * "person-link".
 */
package com.norlavik.manhgasviewer.parse;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ParseTranslators extends ParseBase {

    public ParseTranslators(Document document) {
        super(document);
    }

    public TranslatorsInfo getTranslatorsInfo()
    {
        Elements translatorLink = document.getElementsByClass("person-link");

        if(translatorLink.size() > 0) {
            Element translatorElement = translatorLink.get(0);

            final String translatorName = translatorElement.text();
            // jsoup's absUrl resolves the href against the document's base URI and gives an empty
            // string when it cannot.
            final String translatorUrl = translatorElement.absUrl("href");

            return new TranslatorsInfo(translatorName, translatorUrl);
        }

        return null;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing ParseTranslators; the
     * constructor takes the name first, then the link.
     */
    public class TranslatorsInfo
    {
        private String translatorsName;
        private String translatorsLink;

        public TranslatorsInfo(String translatorsName, String translatorsLink) {
            this.translatorsLink = translatorsLink;
            this.translatorsName = translatorsName;
        }

        public String getTranslatorsName() {
            return translatorsName;
        }

        public void setTranslatorsName(String translatorsName) {
            this.translatorsName = translatorsName;
        }

        public String getTranslatorsLink() {
            return translatorsLink;
        }

        public void setTranslatorsLink(String translatorsLink) {
            this.translatorsLink = translatorsLink;
        }
    }

}
