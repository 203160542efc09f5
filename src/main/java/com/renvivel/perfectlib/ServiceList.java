/*
 * Gson-mapped model of a service list, where each service has a name, features with string values,
 * and a validity period. Gson runs the no-argument constructors, so any field missing from the
 * JSON keeps its non-null default.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.gson.Gsonlizable;

import java.util.Collections;
import java.util.List;

@Gsonlizable
public final class ServiceList {
    /**
     * Starts as the immutable empty list, so a response without services reads as empty instead of
     * null.
     */
    public List<ServiceList.Service> services = Collections.emptyList();

    @Gsonlizable
    public static final class Service {
        public final String serviceName;
        public final List<ServiceList.Feature> featureList;
        public final ServiceList.Period period;

        public Service() {
            serviceName = "";
            featureList = Collections.emptyList();
            period = new ServiceList.Period();
        }
    }

    @Gsonlizable
    public static final class Feature {
        public final String featureName;
        public final List<String> valueList;

        public Feature() {
            featureName = "";
            valueList = Collections.emptyList();
        }
    }

    @Gsonlizable
    public static final class Period {
        public final String startDate;
        public final String endDate;
        public final int PeriodType;
        public final boolean IsExtend;
        public final String periodType;

        public Period() {
            startDate = "";
            endDate = "";
            PeriodType = 0;
            IsExtend = false;
            periodType = "";
        }
    }
}
