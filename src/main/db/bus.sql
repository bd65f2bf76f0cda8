-- Schema and seed of the bundled database (src/main/res/raw/bus, copied to bus.db3 at start).
-- Rebuild: sqlite3 src/main/res/raw/bus < src/main/db/bus.sql   (after removing the old file)
CREATE TABLE android_metadata (locale TEXT DEFAULT 'zh_CN');
INSERT INTO android_metadata VALUES ('zh_CN');

CREATE TABLE config (name VARCHAR PRIMARY KEY, value VARCHAR);
INSERT INTO config VALUES ('cityCode', '0792');
INSERT INTO config VALUES ('collectKey', '0792');
INSERT INTO config VALUES ('refreshInterval', '10');
INSERT INTO config VALUES ('keyOne', 'bus-key-one');
INSERT INTO config VALUES ('keyTwo', 'bus-key-two');

CREATE TABLE user (_id INTEGER PRIMARY KEY, phone VARCHAR, account VARCHAR);
INSERT INTO user VALUES (1, '', '');

CREATE TABLE collected (_id INTEGER PRIMARY KEY AUTOINCREMENT, lineId VARCHAR, stopId VARCHAR,
    currentStopName VARCHAR, endStopName VARCHAR, stopNum VARCHAR, cityCode VARCHAR, phone VARCHAR,
    jingdu DOUBLE, weidu DOUBLE, direction INTEGER, busOrder INTEGER, openService INTEGER DEFAULT 0,
    earilierStop INTEGER, soundName VARCHAR, soundPath VARCHAR, vibrationCounts INTEGER,
    isDeleted INTEGER DEFAULT 0, upload INTEGER DEFAULT 0, queryTimes INTEGER DEFAULT 0, lastQueryTime VARCHAR);

CREATE TABLE searchhistory (_id INTEGER PRIMARY KEY AUTOINCREMENT, id VARCHAR, name VARCHAR, lineName VARCHAR,
    startName VARCHAR, endName VARCHAR, direction VARCHAR, cityCode VARCHAR, type INTEGER,
    queryTimes INTEGER, lastQueryTime VARCHAR);

CREATE TABLE transhistory (_id INTEGER PRIMARY KEY AUTOINCREMENT, startposition VARCHAR, startlat DOUBLE,
    startlng DOUBLE, endposition VARCHAR, endlat DOUBLE, endlng DOUBLE, queryTimes INTEGER, lastQueryTime VARCHAR);

CREATE TABLE poihistory (_id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR, address VARCHAR, lat DOUBLE,
    lng DOUBLE, queryTimes INTEGER, lastQueryTime VARCHAR);

CREATE TABLE stop (id VARCHAR, cityCode VARCHAR, name VARCHAR, jingdu DOUBLE, weidu DOUBLE);
INSERT INTO stop VALUES ('S001', '0792', '火车站', 115.9560, 29.6870);
INSERT INTO stop VALUES ('S002', '0792', '市政府', 116.0010, 29.7050);
INSERT INTO stop VALUES ('S003', '0792', '浔阳楼', 116.0050, 29.7300);

CREATE TABLE adcatelog (screen VARCHAR, version VARCHAR, closeable VARCHAR);
CREATE TABLE ad (_id INTEGER PRIMARY KEY AUTOINCREMENT, screen VARCHAR, id VARCHAR, link VARCHAR);
