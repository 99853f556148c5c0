package com.torroro.lionmoe.bean;

import java.util.List;

/**
 * A first-level label (the home tabs and the creation upload tabs), with its icon and its
 * second-level labels.
 */
public class HttpBeanHomeTab {

    private int                id;
    private String             name;
    private String             icon;
    private List<TwoLabelsDTO> twoLabels;

    public int getId() {return id;}

    public String getName() {return name;}

    public String getIcon() {return icon;}

    public List<TwoLabelsDTO> getTwoLabels() {return twoLabels;}

    /**
     * A second-level label: one page of the home pager.
     */
    public static class TwoLabelsDTO {
        private int    id;
        private String name;

        public int getId() {return id;}

        public String getName() {return name;}
    }
}
