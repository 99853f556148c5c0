package com.torroro.lionmoe.bean;

import java.util.List;

/**
 * One first-level label (a home tab, and the first row of the creation upload) with its icon and
 * its second-level labels.
 */
public class HttpBeanHomeTab {
    private int    id;
    private String name;
    private String icon;
    private List<TwoLabelsDTO> twoLabels;

    public int getId() {return id;}

    public String getName() {return name;}

    public String getIcon() {return icon;}

    public List<TwoLabelsDTO> getTwoLabels() {return twoLabels;}

    /**
     * One second-level label.
     */
    public static class TwoLabelsDTO {
        private int    id;
        private String name;

        public int getId() {return id;}

        public String getName() {return name;}
    }
}
