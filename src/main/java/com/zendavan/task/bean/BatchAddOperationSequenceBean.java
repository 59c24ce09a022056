/*
 * Builds a signed batchAddOperationSequence request: a list of records, each holding a table type,
 * a data id, an operation type and a time, all stored as text. The builder fills act, app, user
 * and the list, then signs the bean's JSON. Each record gets its values only through its
 * four-argument constructor or through string setters.
 */
package com.zendavan.task.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;

import java.util.List;

public class BatchAddOperationSequenceBean extends CommonBean {

    /**
     * The list is attached before signing, so its records at that moment are part of the signed
     * text.
     */
    public static BatchAddOperationSequenceBean buildBatchAddOperationSequence(String phone, List<OperationSequenceListBean> operationSequenceListBeans) {
        User user = new User(phone);
        BatchAddOperationSequenceBean batchAddOperationSequenceBean = new BatchAddOperationSequenceBean();
        batchAddOperationSequenceBean.setAct("batchAddOperationSequence");
        batchAddOperationSequenceBean.setApp(App.getInstance());
        batchAddOperationSequenceBean.setUser(user);
        batchAddOperationSequenceBean.setOperationSequenceList(operationSequenceListBeans);
        batchAddOperationSequenceBean.setSign(SignUtils.sign(JsonUtils.toJson(batchAddOperationSequenceBean)));
        return batchAddOperationSequenceBean;
    }

    private List<OperationSequenceListBean> operationSequenceList;

    public List<OperationSequenceListBean> getOperationSequenceList() {
        return operationSequenceList;
    }

    public void setOperationSequenceList(List<OperationSequenceListBean> operationSequenceList) {
        this.operationSequenceList = operationSequenceList;
    }

    public static class OperationSequenceListBean {

        private String tableType;
        private String dataId;
        private String operationType;
        private String createTime;

        /**
         * dataId is a boxed Long, so String.valueOf resolves to the Object overload. 42L becomes
         * "42", and null becomes the text "null" instead of throwing. The three other numbers are
         * primitives and always produce digits, so 5 gives "5".
         */
        public OperationSequenceListBean(int tableType, Long dataId, int operationType, long createTime) {
            this.tableType = String.valueOf(tableType);
            this.dataId = String.valueOf(dataId);
            this.operationType = String.valueOf(operationType);
            this.createTime = String.valueOf(createTime);
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDataId() {
            return dataId;
        }

        public String getOperationType() {
            return operationType;
        }

        public String getTableType() {
            return tableType;
        }

        /**
         * The setters take strings as they stand, so values set here skip the conversion done in
         * the constructor.
         */
        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDataId(String dataId) {
            this.dataId = dataId;
        }

        public void setOperationType(String operationType) {
            this.operationType = operationType;
        }

        public void setTableType(String tableType) {
            this.tableType = tableType;
        }
    }
}
