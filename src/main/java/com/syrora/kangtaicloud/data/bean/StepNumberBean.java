/*
 * Carries one day's step total, target, calories and distance, plus the step counts listed in
 * upload order.
 */
package com.syrora.kangtaicloud.data.bean;

import java.util.List;

/**
 * Steps of one day.
 */
public class StepNumberBean extends BaseBean {

    public ResultData resultData;

    public static class ResultData {
        /**
         * All values are text, so comparing steps with stepTarget needs parsing first.
         */
        private String stepNumber;
        private String stepTarget;
        private String calories;
        private String mileage;
        /**
         * The day's step counts in upload order.
         */
        private List<StepDateListBean> stepDateList;

        public String getStepNumber() {
            return stepNumber;
        }

        public String getStepTarget() {
            return stepTarget;
        }

        public String getCalories() {
            return calories;
        }

        public String getMileage() {
            return mileage;
        }

        public List<StepDateListBean> getStepDateList() {
            return stepDateList;
        }

        /**
         * Each entry holds only a count, so only its position in the list shows its order.
         */
        public static class StepDateListBean {
            private String stepNumber;

            public String getStepNumber() {
                return stepNumber;
            }
        }
    }
}
