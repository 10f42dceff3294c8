/*
 * Converts ContactRto to and from JSON, including "distributionList", an array whose entries are
 * themselves contacts handled by the ContactRto mapper held in the static field. parse sets fields
 * directly from one JSON object and ignores unknown names. serialize writes each non-null field,
 * reading displayName, firstName and lastName directly and the rest through their getters.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ContactRto$$JsonObjectMapper extends JsonMapper<ContactRto> {
  /**
   * The mapper refers to its own type, so contacts can nest to any depth, with each level read and
   * written by the ContactRto mapper.
   */
  private static final JsonMapper<ContactRto> COM_BRAVOLIO_MAIL_RTO_CONTACTRTO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ContactRto.class);

  @Override
  public ContactRto parse(JsonParser jsonParser) throws IOException {
    ContactRto instance = new ContactRto();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ContactRto instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("displayName".equals(fieldName)) {
      instance.displayName = jsonParser.getValueAsString(null);
    } else if ("distributionList".equals(fieldName)) {
      // A distributionList that is null or not an array replaces the default empty list with null,
      // which is why hasDistributionList checks for null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ContactRto> collection1 = new ArrayList<ContactRto>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ContactRto collection1_item1;

          // Called with the parser on an element's first token. For an object, it returns with the
          // parser on that element's closing brace, so the loop's next nextToken reaches the next
          // element or the array's end. A null or scalar element adds null to the list.
          collection1_item1 = COM_BRAVOLIO_MAIL_RTO_CONTACTRTO__JSONOBJECTMAPPER.parse(jsonParser);

          collection1.add(collection1_item1);
        }
        instance.distributionList = collection1;
      } else {
        instance.distributionList = null;
      }
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    } else if ("email1".equals(fieldName)) {
      instance.email1 = jsonParser.getValueAsString(null);
    } else if ("email2".equals(fieldName)) {
      instance.email2 = jsonParser.getValueAsString(null);
    } else if ("email3".equals(fieldName)) {
      instance.email3 = jsonParser.getValueAsString(null);
    } else if ("firstName".equals(fieldName)) {
      instance.firstName = jsonParser.getValueAsString(null);
    } else if ("lastName".equals(fieldName)) {
      instance.lastName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ContactRto object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.displayName != null) {
      jsonGenerator.writeStringField("displayName", object.displayName);
    }

    // Because the field defaults to an empty list, a contact that never had a list still writes
    // "distributionList": []. Only a null list is left out.
    List<ContactRto> ldistributionList = object.getDistributionList();
    if (ldistributionList != null) {
      jsonGenerator.writeFieldName("distributionList");
      jsonGenerator.writeStartArray();

      for (ContactRto elementdistributionList : ldistributionList) {
        // Null entries in the list are skipped on output.
        if (elementdistributionList != null) {
          COM_BRAVOLIO_MAIL_RTO_CONTACTRTO__JSONOBJECTMAPPER.serialize(elementdistributionList, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.getEmail() != null) {
      jsonGenerator.writeStringField("email", object.getEmail());
    }

    if (object.getEmail1() != null) {
      jsonGenerator.writeStringField("email1", object.getEmail1());
    }

    if (object.getEmail2() != null) {
      jsonGenerator.writeStringField("email2", object.getEmail2());
    }

    if (object.getEmail3() != null) {
      jsonGenerator.writeStringField("email3", object.getEmail3());
    }

    if (object.firstName != null) {
      jsonGenerator.writeStringField("firstName", object.firstName);
    }

    if (object.lastName != null) {
      jsonGenerator.writeStringField("lastName", object.lastName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
