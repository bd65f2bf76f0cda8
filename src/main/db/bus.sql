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
INSERT INTO stop VALUES ('079201', '0792', '火车站', 115.9812, 29.6921);
INSERT INTO stop VALUES ('079202', '0792', '十里大道', 115.9885, 29.6968);
INSERT INTO stop VALUES ('079203', '0792', '人民医院', 115.9951, 29.7012);
INSERT INTO stop VALUES ('079204', '0792', '市政府', 116.0020, 29.7050);
INSERT INTO stop VALUES ('079205', '0792', '浔阳路口', 116.0081, 29.7093);
INSERT INTO stop VALUES ('079206', '0792', '长虹广场', 116.0143, 29.7131);
INSERT INTO stop VALUES ('079207', '0792', '滨江路', 116.0205, 29.7168);
INSERT INTO stop VALUES ('079208', '0792', '九江学院', 115.9970, 29.7103);
INSERT INTO stop VALUES ('079209', '0792', '甘棠公园', 116.0042, 29.7009);
INSERT INTO stop VALUES ('079210', '0792', '烟水亭', 116.0098, 29.6962);
INSERT INTO stop VALUES ('079211', '0792', '客运站', 116.0160, 29.6915);
INSERT INTO stop VALUES ('079212', '0792', '八里湖', 115.9862, 29.7150);
INSERT INTO stop VALUES ('079213', '0792', '琵琶亭', 116.0118, 29.7205);

CREATE TABLE adcatelog (screen VARCHAR, version VARCHAR, closeable VARCHAR);
CREATE TABLE ad (_id INTEGER PRIMARY KEY AUTOINCREMENT, screen VARCHAR, id VARCHAR, link VARCHAR);
