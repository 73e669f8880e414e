/*
 * A knowledge point's name together with its list of videos, each video having an id, a name and a
 * URL.
 */
package com.selvolio.yjj.modle.entity.res;

import java.util.List;

/**
 * 知识点视频
 */
public class KnowledgeDetailsEntity {
    private String knowledgeName;
    private List<ResourceVideoListBean> resourceVideoList;

    public String getKnowledgeName() {
        return knowledgeName;
    }

    public List<ResourceVideoListBean> getResourceVideoList() {
        return resourceVideoList;
    }

    /**
     * Only id has a setter; videoName and videoUrl are read-only in this class.
     */
    public static class ResourceVideoListBean {
        private String id;
        private String videoName;
        private String videoUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVideoName() {
            return videoName;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
