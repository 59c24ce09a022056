/*
 * Holds the data of a road book list reply: a count, an int named relogin, and a list of entries.
 * Each entry has an author, and each author has a resource with two URL strings, so the types nest
 * three deep as static inner classes. The classes only store and return values. Any filling
 * through the setters, for example by a JSON reader, happens outside them.
 */
package com.zendavan.roadbook.response;

import com.zendavan.commonlib.bean.BaseResponse;

import java.util.List;

public class RoadBookListResponse extends BaseResponse {

    /**
     * Stored apart from the list. No code here keeps it equal to roadBookList.size(), so a reader
     * should not assume the two match.
     */
    private int count;
    /**
     * A plain int with no logic attached here; a value that was never set reads as 0.
     */
    private int relogin;
    /**
     * Null until setRoadBookList runs. The getter hands back this same reference, so edits made
     * through it change this response.
     */
    private List<RoadBookListBean> roadBookList;

    public int getCount() {
        return count;
    }

    public int getRelogin() {
        return relogin;
    }

    public List<RoadBookListBean> getRoadBookList() {
        return roadBookList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setRelogin(int relogin) {
        this.relogin = relogin;
    }

    public void setRoadBookList(List<RoadBookListBean> roadBookList) {
        this.roadBookList = roadBookList;
    }

    /**
     * One entry of the list. Unlike the task request beans, its id, type and createTime stay
     * numeric here instead of being turned into text.
     */
    public static class RoadBookListBean {

        private AuthorBean author;
        private String coverUrl;
        private long createTime;
        private int id;
        private String title;
        private int type;

        public AuthorBean getAuthor() {
            return author;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setAuthor(AuthorBean author) {
            this.author = author;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * The author of an entry. Reading a thumbnail takes
         * getAuthor().getResource().getThumbnailUrl(), and any step in that chain returns null if
         * that part was never set.
         */
        public static class AuthorBean {

            private long createTime;
            private int id;
            private String nickname;
            private String phone;
            private ResourceBean resource;
            private int sex;

            public long getCreateTime() {
                return createTime;
            }

            public int getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPhone() {
                return phone;
            }

            public ResourceBean getResource() {
                return resource;
            }

            public int getSex() {
                return sex;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setResource(ResourceBean resource) {
                this.resource = resource;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            /**
             * Holds two URL strings and nothing else; their form is never checked.
             */
            public static class ResourceBean {

                private String thumbnailUrl;
                private String url;

                public String getThumbnailUrl() {
                    return thumbnailUrl;
                }

                public String getUrl() {
                    return url;
                }

                public void setThumbnailUrl(String thumbnailUrl) {
                    this.thumbnailUrl = thumbnailUrl;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
