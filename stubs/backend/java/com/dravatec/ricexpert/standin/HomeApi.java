// Stand-in endpoints of the home and content area (area-home-content.md §3).
package com.dravatec.ricexpert.standin;

import org.json.JSONArray;
import org.json.JSONObject;

final class HomeApi {

    static final String PORTAL = "agri-portal.example";

    private HomeApi() {
    }

    /** The language whose texts a folder serves: English at the top, Odia in the odiya folders. */
    static String language(String path) {
        if (path.contains("hindi")) {
            return "hindi";
        }
        if (path.contains("asami")) {
            return "asami";
        }
        return path.contains("odiya") ? "Odiya" : "English";
    }

    static void register() {
        JSONObject seed = Backend.seed("home");
        String[] portal = {"mobile_api/", "mobile_api/portal_hindi/", "mobile_api/portal_asami/", "mobile_api/portal_odiya/"};
        Backend.route(PORTAL, portal, "parent_categories.php", r -> {
            JSONArray result = new JSONArray();
            JSONArray categories = seed.getJSONArray("categories");
            for (int i = 0; i < categories.length(); i++) {
                JSONObject c = categories.getJSONObject(i);
                if (c.getString("parent").equals("0")) {
                    result.put(new JSONObject().put("id", c.getString("id"))
                            .put("catname", c.getJSONObject("name").getString(language(r.path)))
                            .put("short_image", c.getString("short_image")));
                }
            }
            return Backend.Response.json(new JSONObject().put("result", result));
        });
        Backend.Handler headline = r -> {
            String name = seed.getJSONObject("headline").optString(language(r.path), "");
            return Backend.Response.json(new JSONObject().put("status", name.isEmpty() ? 0 : 1)
                    .put("result", new JSONObject().put("name", name)));
        };
        Backend.route(PORTAL, new String[]{"mobile_api/", "mobile_api/portal_hindi/", "mobile_api/portal_asami/"},
                "home_news.php", headline);
        Backend.route(PORTAL, "/mobile_api/portal_odiya/home_odiya.php", headline);
        Backend.route(PORTAL, "/mobile_api/portal_version.json",
                r -> Backend.Response.json(seed.getJSONObject("portal_version")));
        Backend.folder(PORTAL, "/admin/upload/category/", r -> Backend.Response.picture(r.path));
    }
}
