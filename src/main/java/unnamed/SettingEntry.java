/*
 * Parses one JSON setting record into a type name, a scope, a name and a raw value.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

final class SettingEntry {
   String typeName;
   int scope;
   String name;
   Object value;

   SettingEntry(String json) {
      try {
         JSONObject object = new JSONObject(json);
         this.typeName = object.optString("type", (String)null);
         byte scopeValue = 0;
         // system, global and secure map to scope 1, 2 and 3; other types, an empty name or any
         // exception leave scope 0.
         if("system".equals(this.typeName)) {
            scopeValue = 1;
         } else if("global".equals(this.typeName)) {
            scopeValue = 2;
         } else if("secure".equals(this.typeName)) {
            scopeValue = 3;
         }

         this.scope = scopeValue;
         if(scopeValue != 0) {
            this.name = null;
            // The json parameter is reused for the name; val is read only for a non-empty name.
            json = object.optString("name", (String)null);
            if(TextUtils.isEmpty(json)) {
               this.scope = 0;
            } else {
               this.name = json;
               this.value = object.opt("val");
            }
         }
      } catch (Exception e) {
         this.scope = 0;
      }

   }
}
