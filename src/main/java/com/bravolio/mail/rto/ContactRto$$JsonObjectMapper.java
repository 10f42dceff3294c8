package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import d.c.a.a.JsonGenerator;
import d.c.a.a.JsonParser;
import d.c.a.a.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ContactRto$$JsonObjectMapper extends JsonMapper<ContactRto> {
  /**
   * The mapper looks up its own type, so distributionList entries are parsed and written as full
   * contacts, nested as deep as the input goes.
   */
  private static final JsonMapper<ContactRto> COM_BRAVOLIO_MAIL_RTO_CONTACTRTO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ContactRto.class);

  @Override
  public ContactRto parse(JsonParser jsonParser) throws IOException {
    ContactRto instance = new ContactRto();
    if (jsonParser.l() == null) {
      jsonParser.L();
    }
    // Non-object input, including a JSON null list element, returns null.
    if (jsonParser.l() != JsonToken.START_OBJECT) {
      jsonParser.M();
      return null;
    }
    while (jsonParser.L() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.k();
      jsonParser.L();
      parseField(instance, fieldName, jsonParser);
      jsonParser.M();
    }
    return instance;
  }

  @Override
  public void parseField(ContactRto instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("displayName".equals(fieldName)) {
      instance.displayName = jsonParser.H(null);
    } else if ("distributionList".equals(fieldName)) {
      // A non-array value replaces the empty default with null; any array, even [], replaces it
      // with a new list.
      if (jsonParser.l() == JsonToken.START_ARRAY) {
        ArrayList<ContactRto> collection1 = new ArrayList<ContactRto>();
        while (jsonParser.L() != JsonToken.END_ARRAY) {
          ContactRto collection1_item1;

          // A non-object element parses to null and is kept in the list.
          collection1_item1 = COM_BRAVOLIO_MAIL_RTO_CONTACTRTO__JSONOBJECTMAPPER.parse(jsonParser);

          collection1.add(collection1_item1);
        }
        instance.distributionList = collection1;
      } else {
        instance.distributionList = null;
      }
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.H(null);
    } else if ("email1".equals(fieldName)) {
      instance.email1 = jsonParser.H(null);
    } else if ("email2".equals(fieldName)) {
      instance.email2 = jsonParser.H(null);
    } else if ("email3".equals(fieldName)) {
      instance.email3 = jsonParser.H(null);
    } else if ("firstName".equals(fieldName)) {
      instance.firstName = jsonParser.H(null);
    } else if ("lastName".equals(fieldName)) {
      instance.lastName = jsonParser.H(null);
    }
  }

  @Override
  public void serialize(ContactRto object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.E();
    }

    // displayName, firstName and lastName have no getters, so they are read directly as fields.
    if (object.displayName != null) {
      jsonGenerator.H("displayName", object.displayName);
    }

    // Null entries are skipped, so a list parsed from [null] is written as [].
    List<ContactRto> ldistributionList = object.getDistributionList();
    if (ldistributionList != null) {
      jsonGenerator.o("distributionList");
      jsonGenerator.B();

      for (ContactRto elementdistributionList : ldistributionList) {
        if (elementdistributionList != null) {
          COM_BRAVOLIO_MAIL_RTO_CONTACTRTO__JSONOBJECTMAPPER.serialize(elementdistributionList, jsonGenerator, true);
        }
      }

      jsonGenerator.l();
    }

    if (object.getEmail() != null) {
      jsonGenerator.H("email", object.getEmail());
    }

    if (object.getEmail1() != null) {
      jsonGenerator.H("email1", object.getEmail1());
    }

    if (object.getEmail2() != null) {
      jsonGenerator.H("email2", object.getEmail2());
    }

    if (object.getEmail3() != null) {
      jsonGenerator.H("email3", object.getEmail3());
    }

    if (object.firstName != null) {
      jsonGenerator.H("firstName", object.firstName);
    }

    if (object.lastName != null) {
      jsonGenerator.H("lastName", object.lastName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.n();
    }
  }
}
