/*
 * The approval stream of one record: its overall status and its steps in actionList, in the order
 * the reply lists them. Gson fills both; the list is returned as stored and is null when the reply
 * omits it.
 */
package com.alvedex.sales.net.entity;

import com.alvedex.sales.net.type.EhcOaStatus;
import com.alvedex.sales.net.type.EhcUserRole;

import java.util.List;

/**
 * An OA approval stream with its actions.
 */
public class OaStreamDataByIdData {
    private EhcOaStatus status;
    private List<ActionListBean> actionList;

    public EhcOaStatus getStatus() {
        return status;
    }

    public List<ActionListBean> getActionList() {
        return actionList;
    }

    /**
     * One step of the stream.
     */
    public static class ActionListBean {
        /**
         * type holds the role of the step. type, status, operatorName and note have setters but
         * operatorTitle does not, so a step built or edited on the client has no title unless it
         * came from the JSON.
         */
        private EhcUserRole type;
        private EhcOaStatus status;
        private String operatorName;
        private String operatorTitle;
        private String note;

        public EhcUserRole getType() {
            return type;
        }

        public void setType(EhcUserRole type) {
            this.type = type;
        }

        public EhcOaStatus getStatus() {
            return status;
        }

        public void setStatus(EhcOaStatus status) {
            this.status = status;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getOperatorTitle() {
            return operatorTitle;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }
    }
}
