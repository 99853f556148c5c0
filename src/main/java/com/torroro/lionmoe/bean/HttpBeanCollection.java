package com.torroro.lionmoe.bean;

import java.util.List;

/**
 * The user's collection folders, parsed from the whole reply of the folder list (code, message and
 * data), and held sticky for the collect flow.
 */
public class HttpBeanCollection {

    private String code;
    private String message;
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    /**
     * One folder: cover is a comma list of picture URLs ("" when empty); memberId 0 marks the
     * list's footer row.
     */
    public static class DataDTO {
        private int    id;
        private int    memberId;
        private String fileName;
        private String cover;
        private int    count;

        public int getId() {return id;}

        public int getMemberId() {return memberId;}

        public String getFileName() {return fileName;}

        public String getCover() {return cover;}

        public int getCount() {return count;}

        public void setMemberId(int memberId) {this.memberId = memberId;}

        public void setFileName(String fileName) {this.fileName = fileName;}
    }
}
