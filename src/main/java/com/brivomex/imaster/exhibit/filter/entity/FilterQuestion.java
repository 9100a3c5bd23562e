package com.brivomex.imaster.exhibit.filter.entity;

import java.util.List;

/**
 * One question of the filter screen (e.g. "Product category") with the answers a user can pick,
 * as API.LABEL_SELECT_V2 answers it for a list type.
 */
public class FilterQuestion {

    private String id;

    private String name;

    private List<Answer> answers;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public static class Answer {

        private String id;

        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
