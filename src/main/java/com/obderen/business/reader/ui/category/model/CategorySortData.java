/*
 * Holds one sort or filter option for a category listing; which fields are filled depends on the
 * constructor used.
 */
package com.obderen.business.reader.ui.category.model;

public class CategorySortData {
    public String name;
    public String startWords;
    public String endWords;
    public String id;

    /**
     * Id-and-name form; startWords and endWords stay null.
     */
    public CategorySortData(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Name plus start and end word strings; id stays null, so getId returns null.
     */
    public CategorySortData(String name, String startWords, String endWords) {
        this.name = name;
        this.startWords = startWords;
        this.endWords = endWords;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStartWords() {
        return startWords;
    }

    public String getEndWords() {
        return endWords;
    }
}
