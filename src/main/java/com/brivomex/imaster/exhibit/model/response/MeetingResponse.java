package com.brivomex.imaster.exhibit.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * The exhibition's meeting schedule: groups, each with its days, each day with its meetings.
 * Serializable so the whole schedule can be handed to the detail screen.
 */
public class MeetingResponse implements Serializable {

    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean implements Serializable {

        private String title;

        private List<ListDayBean> listDay;

        public String getTitle() {
            return title;
        }

        public List<ListDayBean> getListDay() {
            return listDay;
        }

        /**
         * One day of a group. expend is local list state: whether the day's meetings are shown.
         */
        public static class ListDayBean implements Serializable {

            private String day;

            private boolean expend;

            private List<ListBean> list;

            public String getDay() {
                return day;
            }

            public List<ListBean> getList() {
                return list;
            }

            public boolean isExpend() {
                return expend;
            }

            public void reverseExpend() {
                expend = !expend;
            }

            /**
             * One meeting. startTime and endTime are epoch milliseconds.
             */
            public static class ListBean implements Serializable {

                private String id;

                private String title;

                private long startTime;

                private long endTime;

                private String address;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public long getStartTime() {
                    return startTime;
                }

                public long getEndTime() {
                    return endTime;
                }

                public String getAddress() {
                    return address;
                }
            }
        }
    }
}
