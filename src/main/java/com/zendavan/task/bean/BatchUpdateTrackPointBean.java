/*
 * Builds the signed "batchUpdateTrackPoint" request, where each entry names a point by id and
 * carries its new description and resources. createRequest sets act, app and user, attaches the
 * list and signs the JSON of the finished request. Only description, id, resourceList and
 * resourceType can be changed through this bean.
 */
package com.zendavan.task.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;

import java.util.List;

public class BatchUpdateTrackPointBean extends CommonBean {
    private List<TrackPointListBean> trackPointList;

    public static BatchUpdateTrackPointBean createRequest(String phone, List<TrackPointListBean> trackPointList) {

        User user = new User(phone);
        BatchUpdateTrackPointBean mRequest = new BatchUpdateTrackPointBean();
        mRequest.setAct("batchUpdateTrackPoint");
        mRequest.setApp(App.getInstance());
        mRequest.setUser(user);
        mRequest.setTrackPointList(trackPointList);
        // The list must be final before this step, because the sign is computed from it here.
        mRequest.setSign(SignUtils.sign(JsonUtils.toJson(mRequest)));

        return mRequest;
    }

    public List<TrackPointListBean> getTrackPointList() {
        return trackPointList;
    }

    public void setTrackPointList(List<TrackPointListBean> trackPointList) {
        this.trackPointList = trackPointList;
    }

    /**
     * Update entry for one track point. The id and resource type are ints stored as text, while
     * the description and resources are kept as given.
     */
    public static class TrackPointListBean {
        private String description;
        private String id;
        /**
         * Written with the fully qualified name, but it is the same imported Resource type that
         * the getter and setter use.
         */
        private List<com.zendavan.commonlib.bean.Resource> resourceList;
        private String resourceType;

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public List<Resource> getResourceList() {
            return resourceList;
        }

        public String getResourceType() {
            return resourceType;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * The int id becomes text, so 77 is stored as "77".
         */
        public void setId(int id) {
            this.id = String.valueOf(id);
        }

        public void setResourceList(List<Resource> resourceList) {
            this.resourceList = resourceList;
        }

        /**
         * The code is stored as decimal text, so 1 becomes "1", independent of the list contents.
         */
        public void setResourceType(int resourceType) {
            this.resourceType = String.valueOf(resourceType);
        }
    }
}
