/*
 * The home configuration, parsed as one nested object: refreshTime, the popup list, banners
 * grouped by position in BannerMapBean, and function buttons grouped in ExhibitionMenuMapBean.
 * Every nested class is static and has only getters. The upper-case field names stand as the
 * server's keys, so those fields must keep matching them. Banner and button items each carry an
 * int sequence, but nothing in this class sorts by it.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * Home page configuration: popups, banners and function buttons. The upper-case names are the
 * server's position keys.
 */
public class HomeConfigData {

    /**
     * Seconds between automatic refreshes of the recommendations; 0 or less keeps the old value.
     */
    private int refreshTime;

    /**
     * Has no default value, so it stays null unless the response fills it; the same holds for
     * every list and nested object in this class.
     */
    private List<PopUpListBean> popUpList;

    private BannerMapBean bannerMap;

    private ExhibitionMenuMapBean exhibitionMenuMap;

    public int getRefreshTime() {
        return refreshTime;
    }

    public List<PopUpListBean> getPopUpList() {
        return popUpList;
    }

    public BannerMapBean getBannerMap() {
        return bannerMap;
    }

    public ExhibitionMenuMapBean getExhibitionMenuMap() {
        return exhibitionMenuMap;
    }

    /**
     * A popup shown once a day. Type 0 is a video, any other type an image.
     */
    public static class PopUpListBean {

        private int type;

        /**
         * The media address; whether it is played or shown as a picture depends only on type.
         */
        private String url;

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Banners by position: HOME is the carousel, ADV the single advert under it.
     */
    public static class BannerMapBean {

        private List<HOMEBean> HOME;

        /**
         * Uses the same HOMEBean row type as HOME, so an advert carries exactly the fields of a
         * carousel slide.
         */
        private List<HOMEBean> ADV;

        public List<HOMEBean> getHOME() {
            return HOME;
        }

        public List<HOMEBean> getADV() {
            return ADV;
        }

        /**
         * One banner: the title and coverIcon are shown, url is kept with its urlType as plain
         * text, and sequence is an int that reads as 0 when absent.
         */
        public static class HOMEBean {

            private String id;

            private String title;

            private String coverIcon;

            private int sequence;

            private String url;

            private String urlType;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCoverIcon() {
                return coverIcon;
            }

            public int getSequence() {
                return sequence;
            }

            public String getUrl() {
                return url;
            }

            public String getUrlType() {
                return urlType;
            }
        }
    }

    /**
     * Function buttons: INBUTTONS fill the grid, OUTBUTTONS the row above it.
     */
    public static class ExhibitionMenuMapBean {

        /**
         * INBUTTONS and OUTBUTTONS use separate element classes even though OUTBUTTONSBean adds
         * nothing, so items of the two lists can be told apart by class.
         */
        private List<INBUTTONSBean> INBUTTONS;

        private List<OUTBUTTONSBean> OUTBUTTONS;

        public List<INBUTTONSBean> getINBUTTONS() {
            return INBUTTONS;
        }

        public List<OUTBUTTONSBean> getOUTBUTTONS() {
            return OUTBUTTONS;
        }

        /**
         * One function button, tied to the exhibition by exhibitionId. type and inClass are kept
         * as strings, so any check against them is a string comparison. sequence is the only
         * numeric field.
         */
        public static class INBUTTONSBean {

            private String id;

            private String exhibitionId;

            private String snName;

            private String type;

            private String inClass;

            private String url;

            private String iconUrl;

            /**
             * A plain int, so an item whose sequence is missing reads as 0.
             */
            private int sequence;

            public String getId() {
                return id;
            }

            public String getExhibitionId() {
                return exhibitionId;
            }

            public String getSnName() {
                return snName;
            }

            public String getType() {
                return type;
            }

            public String getInClass() {
                return inClass;
            }

            public String getUrl() {
                return url;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public int getSequence() {
                return sequence;
            }
        }

        /**
         * Adds no fields or methods: an OUTBUTTONS item has exactly the INBUTTONSBean fields, and
         * every getter is inherited.
         */
        public static class OUTBUTTONSBean extends INBUTTONSBean {
        }
    }
}
