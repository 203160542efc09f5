/*
 * String names of request parameters and JSON response fields for the SDK's server calls, grouped
 * by endpoint in nested interfaces. Parameter groups hold query parameter names and Response
 * groups hold field names read from replies. The top-level constants are shared identification
 * parameters; NetworkManager adds PLATFORM, PRODUCT, VERSION, VERSION_TYPE and PACKAGE_NAME to
 * requests. The same concept can be spelled differently per endpoint, such as "contentver" and
 * "contentVer", so take the constant from the endpoint's own group.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networkmanager;

/**
 * Fields of an interface are implicitly public static final, so each entry is a compile-time
 * constant.
 */
public interface Key {
    String API_KEY = "apikey";
    String PLATFORM = "platform";
    String PRODUCT = "product";
    String VERSION = "version";
    String VERSION_TYPE = "versiontype";
    String PACKAGE_NAME = "packagename";
    String COUNTRY = "country";

    /**
     * Fields present in every reply; STATUS is the one field shown here.
     */
    interface Base {
        interface Response {
            String STATUS = "status";
        }
    }

    interface Init {
        interface Parameter {
            /**
             * Parameters of the init call, which fetches the SDK settings and the server domains.
             */
            String MODE = "mode";
            String COUNTRY = "country";
            /**
             * The value is "lang", not "language"; NetworkManager.appendHeaderInfos passes this
             * key to SettingHelper.setupLanguage.
             */
            String LANGUAGE = "lang";
        }

        interface Response {
            String SDK_SETTING = "sdkSetting";

            /**
             * Keys nested inside the sdkSetting object of the init reply.
             */
            interface SdkSetting {
                String PERIOD = "period";
                String SERVICE_LIST = "serviceList";
                String GENERAL_SETTING = "generalSetting";
                String ADV_SETTING = "advSetting";
                String SKINCARE_ADV_SETTING = "skincareAdvSetting";

                /**
                 * One entry of serviceList; the two SERVICE_NAME_ values are possible contents of
                 * the serviceName field, not field names.
                 */
                interface Service {
                    String SERVICE_NAME = "serviceName";
                    String FEATURE_LIST = "featureList";
                    String SERVICE_NAME_SKINCARE = "skincare";
                    String SERVICE_NAME_SKINCARE_HD = "skincareHD";

                    /**
                     * Each feature carries a featureName and a valueList; the VALUE_ constants
                     * below are entries expected inside valueList.
                     */
                    interface FEATURE {
                        String FEATURE_NAME = "featureName";

                        String FEATURE_NAME_TYPE = "type"; // 特殊的 feature_name
                        String FEATURE_NAME_ENABLE_FUNCTION = "EnableFunction"; // 特殊的 feature_name

                        /**
                         * The field holding a feature's list of values.
                         */
                        String VALUE_LIST = "valueList";

                        // 皮膚檢測
                        String VALUE_PORE_REMOVAL = "poreRemoval";
                        String VALUE_WRINKLE_REMOVAL = "wrinkleRemoval";
                        String VALUE_SPOT_REMOVAL = "spotRemoval";
                        String VALUE_REDNESS_REMOVAL = "rednessRemoval";
                        String VALUE_TEXTURE_REMOVAL = "textureRemoval";
                        String VALUE_EYEBAG_REMOVAL = "eyebagRemoval";
                        String VALUE_DARK_CIRCLE_REMOVAL = "darkCircleRemoval";

                        // 髪型染髮
                        String VALUE_EMULATION = "emulation";
                    }
                }

                /**
                 * Keys inside the skincareAdvSetting object.
                 */
                interface SkincareAdvSetting {
                    String SKIN_TYPE_DETECTION = "skinTypeDetection";
                    String SENSITIVE_SKIN_DETECTION = "sensitiveSkinDetection";
                }

                /**
                 * Keys inside the generalSetting object; the IS_ENABLE_ names hint at boolean
                 * flags, and the rest are plain feature names.
                 */
                interface GeneralSetting {
                    String MAKEUP = "makeup";
                    String FUN_STICKER = "funSticker";
                    String HAIR_COLOR = "hairColor";
                    String EYEWEAR = "eyewear";
                    String STACKING = "stacking";
                    String BACKGROUND = "background";
                    String EYEWEAR_3D = "eyewear3D";
                    String IS_ENABLE_ENLARGE_EYE = "isEnableEnlargeEye";
                    String IS_ENABLE_SHARPENFACE = "isEnableSharpenface";
                    String IS_ENABLE_TEETH_WHITENING = "isEnableTeethWhitening";
                    String RING = "ring";
                    String NAIL = "nail";
                    String WATCH = "watch";
                    String EARRING = "earring";
                    String AI_FACE_CONDITION = "aiFaceCondition";
                    String BRACELET = "bracelet";
                    String RESHAPE = "reshape";
                }
            }

            /**
             * Domain fields of the init reply; NetworkManager.updateUriDomain picks the production
             * or testbed pair according to the preview-mode preference.
             */
            String PRODUCTION_DOMAIN = "productiondomain";
            String TESTBED_DOMAIN = "testbeddomain";
            String AI_API_DOMAIN = "aiApiDomain";
            String AI_TEST_API_DOMAIN = "aiTestApiDomain";
            String HE_SERVER_DOMAIN = "heServerDomain";
            /**
             * Same value, "apikey", as the top-level API_KEY, but read here as a reply field.
             */
            String API_KEY = "apikey";
            String EXPIRED_DATE = "expiredDate";
        }
    }

    interface GetStatus {
        interface Parameter {
            String COUNTRY = "country";
            /**
             * The status call sends version numbers so the server can report which SKU types
             * changed.
             */
            String SKU_FORMAT_VERSION = "skuformatver";
            String MAKEUP_VERSION = "makeupver";
            String SKU_MAKEUP_VERSION = "skumakeupver";
        }

        interface Response {
            String SKU_STATUS = "skuStatus";
            String LOOK_LIST_LAST_MODIFIED = "lookListLastModified";

            /**
             * Each skuStatus entry pairs a type with its lastModified value.
             */
            interface SkuStatus {
                String TYPE = "type";
                String LAST_MODIFIED = "lastModified";
            }
        }
    }

    interface GetSkus {
        interface Parameter {
            String SKU_FORMAT_VERSION = "skuformatver";
            String MAKEUP_VER = "makeupver";
            String TYPE = "type";
            String COUNTRY = "country";
            /**
             * The value is "messagedigest" in lower case; GetGenericTag and GetNailLookList use
             * the same spelling.
             */
            String MESSAGE_DIGEST = "messagedigest";
        }

        interface Response {
            String SKUS = "skus";
        }
    }

    interface MakeupItemList {
        interface Parameter {
            /**
             * The constant name adds CATEGORY_, but the value sent is the plain "makeupver".
             */
            String CATEGORY_MAKEUP_VER = "makeupver";
        }

        interface Response {
            String ITEM_LIST = "itemList";
        }

        /**
         * Fields of each entry in itemList from the makeup item list reply.
         */
        interface ItemList {
            String GUID = "guid";
            String NAME = "name";
            String TYPE = "type";
            String EDIT_MODE = "editMode";
            String ZIP_INFO = "zipInfo";
            String MKID = "mkId";
            String STATUS_CODE = "statusCode";
            String LAST_MODIFIED = "lastModified";
            String EXPIRED_DATE = "expiredDate";
            String PREVIEW_IMG_URL = "previewImgURL";
            String LIVE_MODE = "liveMode";
            String INFO = "info";
            String PUBLISH_DATE = "publishDate";
            String DESCRIPTION = "description";
            String DOWNLOAD_URL = "downloadURL";
            String IN_ZIP_URL = "inZipURL";
            String VENDOR = "vendor";
            String THUMBNAIL_URL = "thumbnailURL";
            String DOWNLOAD_FILE_SIZE = "downloadFileSize";
        }

        /**
         * Keys inside an item's info object; CUSTOM_ID uses snake case, unlike its neighbours.
         */
        interface Info {
            String BACKGROUND_GUID = "backgroundGUID";
            String FILTER_GUID = "filterGUID";
            String CUSTOM_ID = "custom_id";
        }

        interface Element {
            /**
             * The value is plural, "reference_elements", although the constant name is singular.
             */
            String REFERENCE_ELEMENT = "reference_elements";
            String GUID = "guid";
            String SIZE = "size";
        }
    }

    /**
     * Generic-tag and product-mask calls share the lower-case "country" key.
     */
    interface GetGenericTag {
        interface Parameter {
            String TYPE = "type";
            String COUNTRY = "country";
            String MESSAGE_DIGEST = "messagedigest";
        }
    }

    interface GetProductMaskList {
        interface Parameter {
            String PRODUCT_TYPE = "producttype";
            String COUNTRY = "country";
        }
    }

    interface GetProductMaskByProductGUIDs {
        interface Parameter {
            String PRODUCT_GUIDS = "productguids";
            String COUNTRY = "country";
        }
    }

    /**
     * Maps SKU GUIDs to product GUIDs; the GUID list goes under "skuguids".
     */
    interface GetProductGuidBySkuGuid {
        interface Parameter {
            String SKU_GUIDS = "skuguids";
            String SKU_FORMAT_VERSION = "skuformatver";
            String MAKEUP_VERSION = "makeupver";
            String COUNTRY = "country";
        }
    }

    interface GenericStoreItemList {
        interface Parameter {
            String TYPE = "type";
            String CONTENT_VER = "contentver";
            String COUNTRY = "country";
        }
    }

    /**
     * BRAND_ID and FILTER_TYPE are camel case, while the other keys in this group are lower case.
     */
    interface GenericStoreItemByGuid {
        interface Parameter {
            String GUIDS = "guids";
            String TYPE = "type";
            String CONTENT_VER = "contentver";
            String FILTER_TYPE = "filterType";
            String COUNTRY = "country";
            String BRAND_ID = "brandId";

        }
    }

    /**
     * This key is camel case, "contentVer", unlike GetLookList's lower-case "contentver".
     */
    interface GetShadeFinderRecommendInfo {
        interface Parameter {
            String CONTENT_VER = "contentVer";
        }
    }

    /**
     * Takes only an "ids" list; DownloadFolderHelper.getIdSystemDataPath gives the matching local
     * folder.
     */
    interface GetIdSystemData {
        interface Parameter {
            String IDS = "ids";
        }
    }

    interface GetSkuByGuids {
        interface Parameter {
            String MAKEUP_VER = "makeupver";
            String SKU_FORMAT_VERSION = "skuformatver";
            String COUNTRY = "country";
            String GUIDS = "guids";
        }
    }

    /**
     * This call sends no country parameter, unlike GetSkuByGuids.
     */
    interface GetSkuByCustShadeIds {
        interface Parameter {
            String CUST_SHADE_IDS = "custshadeids";
            String MAKEUP_VER = "makeupver";
            String SKU_FORMAT_VERSION = "skuformatver";
        }
    }

    interface GetProductMapping {
        interface Parameter {
            String TYPE = "type";
        }
    }

    /**
     * The keys from ZIP_JSON through MAIN_BODY mix casing; each must be sent exactly as written.
     */
    interface GetMakeupItemByGuids {
        interface Parameter {
            String ZIP_JSON = "zipJSON";
            String GUIDS = "guids";
            String CONTENT_VER = "contentVer";
            String MAIN_BODY = "mainBody";
            String COUNTRY = "country";
        }
    }

    /**
     * Nail looks add an "order" parameter to the usual type, version and digest keys.
     */
    interface GetNailLookList {
        interface Parameter {
            String TYPE = "type";
            String CONTENT_VER = "contentVer";
            String MESSAGE_DIGEST = "messagedigest";
            String ORDER = "order";
        }
    }

    interface GetLookList {
        interface Parameter {
            String CONTENT_VER = "contentver";
            String MESSAGE_DIGEST = "messagedigest";
        }
    }

    /**
     * Both skincare V2 and skin-care-3 calls pair "contentver" with "type".
     */
    interface GetSkincareRecommendInfoV2 {
        interface Parameter {
            String CONTENT_VER = "contentver";
            String TYPE = "type";
        }
    }

    interface GetSkincareProductV2 {
        interface Parameter {
            String PRODUCT_IDS = "productIds";
        }
    }

    interface GetSkinCare3DetectionFeatures {
        interface Parameter {
            String CONTENT_VER = "contentver";
            String TYPE = "type";
        }
    }

    interface GetSkinCare3DetectionMode {
        interface Parameter {
            String CONTENT_VER = "contentver";
            String TYPE = "type";
        }
    }

    /**
     * The init-setting call uses the same lower-case keys as the skincare calls.
     */
    interface GetMakeupSdkInitSetting {
        interface Parameter {
            String TYPE = "type";
            String CONTENT_VER = "contentver";
        }
    }

    interface GetConditionalInfo {
        interface Parameter {
            String TYPE = "type";
            String GUIDS = "guids";
        }
    }

    /**
     * The template call uses camel-case "contentVer", like GetMakeupItemByGuids.
     */
    interface GetTemplateByGuid {
        interface Parameter {
            String GUIDS = "guids";
            String CONTENT_VER = "contentVer";
        }
    }
}
